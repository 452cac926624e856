package com.talronia.rocket.util;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Single background thread running queued Runnables in order; LinkedList is not synchronized, so
 * producers on other threads share it unguarded.
 */
public class MessageExecutor {
	private static MessageExecutor instance = new MessageExecutor();
	public static Queue<Runnable> msgQueue = new LinkedList<Runnable>();
	private Thread thread;
	private volatile boolean shutdownRequested = false;
	private MessageExecutor(){}
	
	/**
	 * 启动消息处理线程
	 */
	public void startExecutor(){
		
		Runnable r = new Runnable() {
			@Override
			public void run() {
				try {
					for(;;){
                        Runnable msg = msgQueue.poll();
                        if(msg != null){
                        	msg.run();
                        }else{
                        	// Sleeps 5 ms when idle. Shutdown is checked only after each poll or
                        	// sleep, so a long message delays it.
                        	Thread.sleep(5);
                        }
                        

                        if (shutdownRequested) {
                            break;
                        }
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		
		thread = new Thread(r, "MessageBattleQueueExecutor_thread");
		thread.start();
		
	}
	
	public static MessageExecutor getInstance(){
		return instance;
	}
	
	public void bootExecutor(){
		// Calling start again on a thread already started by startExecutor throws
		// IllegalThreadStateException.
		thread.start();
	}
	
    public void shutdownExecutor(){
    	System.out.println("MessageBattleQueue Executor will shutdown!");
    	shutdownRequested = true;
    	try {
			thread.join();
		} catch (InterruptedException e) {}
    }
}
