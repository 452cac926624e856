package com.talronia.rocket.util;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Single background thread running queued Runnables in order; the queue is safe for producers on
 * other threads.
 */
public class MessageExecutor {
	private static MessageExecutor instance = new MessageExecutor();
	public static Queue<Runnable> msgQueue = new ConcurrentLinkedQueue<Runnable>();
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
                        	// A failing message is reported and the thread goes on with the next.
                        	try {
                        		msg.run();
                        	} catch (RuntimeException e) {
                        		e.printStackTrace();
                        	}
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
		// Starts the executor unless its thread is running, so also again after shutdownExecutor.
		if (thread == null || !thread.isAlive()) {
			shutdownRequested = false;
			startExecutor();
		}
	}
	
    public void shutdownExecutor(){
    	System.out.println("MessageBattleQueue Executor will shutdown!");
    	shutdownRequested = true;
    	try {
			thread.join();
		} catch (InterruptedException e) {}
    }
}
