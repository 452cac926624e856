/*
 * Wraps a call to GameUtil.searchForDestory as a Runnable, passing the column before the row.
 */
package com.talronia.rocket.util;

public class ThreadDestory implements Runnable {

	private final int intStartTileIndex;
	private final int row;
	private final int col;
	public ThreadDestory(int intStartTileIndex, int row, int col) {
		this.intStartTileIndex=intStartTileIndex;
		this.row=row;
		this.col=col;
	}

	@Override
	public void run() {
		GameUtil.searchForDestory(intStartTileIndex, col, row);
	}

}
