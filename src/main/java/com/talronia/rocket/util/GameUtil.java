/*
 * Picks random pipe and coin ids from percentage tables, maps pipe types to their four openings,
 * and floods colors across the shared GameScreen.m_panel grid, indexed [y][x][param]. initAllColor
 * resets every cell to green, then initFirstColumnColor runs breadth-first floods: red from
 * column-5 cells open to the right, then orange from column-0 cells open to the left. An orange
 * flood that reaches a column-5 cell open to the right gets the destroy flag, and searchForDestory
 * later walks those cells into per-index queues with parent links. getTile and checkIsConnected
 * decide adjacency for both searches, and searchQueue, tiles and the per-cell flags are shared
 * static state, so only one search may run at a time. XOR-and-rotate helpers encode and decode the
 * ints other code stores in encoded form.
 */
package com.talronia.rocket.util;

import static com.talronia.rocket.IDefines.PANEL_HEIGHT;
import static com.talronia.rocket.IDefines.PANEL_PARAM_COLOR;
import static com.talronia.rocket.IDefines.PANEL_PARAM_COLOR_CHANGED_FLAG;
import static com.talronia.rocket.IDefines.PANEL_PARAM_DESTROY_FLAG;
import static com.talronia.rocket.IDefines.PANEL_PARAM_PIPE_TYPE;
import static com.talronia.rocket.IDefines.PANEL_PARAM_SEARCH_DESTORY_FLAG;
import static com.talronia.rocket.IDefines.PANEL_PARAM_SEARCH_FLAG;
import static com.talronia.rocket.IDefines.PANEL_WIDTH;
import static com.talronia.rocket.IDefines.color_changed_flag_yes;
import static com.talronia.rocket.IDefines.color_fire_highRed;
import static com.talronia.rocket.IDefines.color_green;
import static com.talronia.rocket.IDefines.color_orange;
import static com.talronia.rocket.IDefines.color_red;
import static com.talronia.rocket.IDefines.destroy_flag_destory;
import static com.talronia.rocket.IDefines.pipe_type_none;
import static com.talronia.rocket.IDefines.search_flag_none;
import static com.talronia.rocket.IDefines.search_flag_searched;

import com.badlogic.gdx.utils.Array;
import com.talronia.rocket.IDefines;
import com.talronia.rocket.actor.RocketExplosionActor;
import com.talronia.rocket.screen.GameScreen;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

public class GameUtil {
	private GameUtil() {}
	public static final int pipeTypeNum = 5;
	/**
	 * Counts pipes from the last group (types 16..19) handed out by getRandomPipeType;
	 * LevelManger.onLevelUp resets it to 0 for each level.
	 */
	public static int badPipeCount = 0;
	
	public static boolean isNeedResetColor = true;
	/**
	 * Order matters: search skips cells whose search flag is already set, so the flags are zeroed
	 * before the floods run.
	 */
	public static void initAllColor(){
		clearAllColors(true, PANEL_PARAM_SEARCH_FLAG);
		initFirstColumnColor();
		isNeedResetColor = false;
	}
	/**
	 * 随机数生成器
	 */
	public static final Random random = new Random(System.currentTimeMillis());
	
	/**
	 * Column indices into each pipes_conn_data row, whose order is {up, down, left, right}.
	 */
	public static int PARAM_CONNECT_UP = 0;  //是否连通上方
	public static int PARAM_CONNECT_DOWN = 1; //是否连通下方
	public static int PARAM_CONNECT_LEFT = 2; //是否连接左方
	public static int PARAM_CONNECT_RIGHT = 3; //是否连接右方
	
	public static Array<RocketExplosionActor> explosions = new Array<RocketExplosionActor>(3);
	public static Array<RocketExplosionActor> show_explosions = new Array<RocketExplosionActor>(10);
	public static int show_index = 0;
	/**
	 * 管道连接数据（0：表示断开，1：表示连通）<br>
	 * {上,下,左,右}
	 */
	private static int[][] pipes_conn_data = new int[][]{
		{1,1,0,0},    // pipe_1
		{0,0,1,1},    // pipe_2
		{1,1,0,0},    // pipe_3
		{0,0,1,1},    // pipe_4
		{1,0,0,1},    // pipe_5
		{0,1,0,1},    // pipe_6
		{0,1,1,0},    // pipe_7
		{1,0,1,0},    // pipe_8
		{0,1,1,1},    // pipe_9
		{1,1,1,0},    // pipe_10
		{1,0,1,1},    // pipe_11
		{1,1,0,1},    // pipe_12
		{1,1,1,1},    // pipe_13
		{1,1,1,1},    // pipe_14
		{1,1,1,1},    // pipe_15
		{1,1,1,1},    // pipe_16
		{1,0,0,0},    // pipe_17 [废管]
		{0,0,0,1},    // pipe_18 [废管]
		{0,1,0,0},    // pipe_19 [废管]
		{0,0,1,0},    // pipe_20 [废管]
	};
	
	/**
	 * 根据管道类型id获取连接数据
	 * @param pipeType 管道类型
	 */
	public static int[] getConnectionData(int pipeType){
		// pipeType must be 0..19; any other value throws ArrayIndexOutOfBoundsException, and -1
		// (empty cell) must be filtered out by the caller.
		return pipes_conn_data[pipeType];
	}
	
	/**
	 * The 3..5 check stands apart from the else-if chain, and that chain only changes the result
	 * from level 6 up, so levels below 3, including 0 or negatives, keep the level 1-2 table.
	 */
	private static int[] getPipeRate(int level){
		int[] rate = GameDataCfg.rate_Level_1_2;
		if(level >= 3 && level <= 5){
			rate = GameDataCfg.rate_Level_3_5;
		}
		
		if(level >= 6 && level <= 10){
			rate = GameDataCfg.rate_Level_6_10;
		}else if(level >= 11 && level <= 20){
			rate = GameDataCfg.rate_Level_11_20;
		}else if(level >= 21 && level <= 50){
			rate = GameDataCfg.rate_Level_21_50;
		}else if(level > 50){
			rate = GameDataCfg.rate_Level_51_99;
		}
		
		return rate;
	}
	
	
	/**
	 * 根据当前关卡获取随机概率，用于生成管道
	 */
	public static int getRandomPipeType(int level){
		// Index into GameDataCfg.MAX_BAD_PIPE_NUM: below 10 gives 0, 10..15 gives 1, 16..20 gives
		// 2, 21..25 gives 3, and 26 or more gives 4.
		int badPipeNumIndex = 0;
		if(level >= 10 && level <= 15){
			badPipeNumIndex = 1;
		}else if(level >= 16 && level <= 20){
			badPipeNumIndex = 2;
		}else if(level >= 21 && level <= 25){
			badPipeNumIndex = 3;
		}else if(level >= 26){
			badPipeNumIndex = 4;
		}
		
		// Declared outside the loop, so a draw past the summed rates matches no index and keeps
		// the previous value (0 on the first pass); the draw is 1..100, so the rate entries need
		// to sum to at least 100.
		int pipe_type_index = 0;
		while(true){
		int[] rate = getPipeRate(level);
        // Cumulative pick: with a rate such as {40,30,20,5,5} and a draw of 75, the running sums
        // are 40, 70 and 90, so i=2 is the first index whose sum reaches 75.
        int random_value = random.nextInt(100) + 1;
        int temp = 0;
        for (int i = 0; i < rate.length; i++) {
            temp += rate[i];
            if (random_value <= temp) {
                pipe_type_index = i;
                break;
            }
        }
        
        // 废管数量达到上限时重新随机
        if(pipe_type_index == 4){
        	System.out.println("pipe_type="+pipe_type_index);
        	if(badPipeCount >= GameDataCfg.MAX_BAD_PIPE_NUM[badPipeNumIndex]){
        		System.out.println("can't add..");
        		System.out.println("badPipeCount 2 num=" + badPipeCount);
        		continue;
        	}
        	badPipeCount++;
        	System.out.println("badPipeCount  1 num=" + badPipeCount);
        }
        
		// Each group spans four consecutive type ids, so group 2 yields 8, 9, 10 or 11 with equal
		// chance.
		return pipe_type_index * 4 + random.nextInt(4);
		}
	}
	
	/**
	 * Uses the same cumulative draw but returns a 1-based id: rate {50,30,20} with a draw of 60
	 * gives i=1 and returns 2. A null rate returns -1, and a draw past the summed rates leaves id
	 * at -1, so 0 is returned.
	 */
	public static int getRandomGoldCoinId(int[] rate){
		int id = -1;
		if(rate != null){
			int random_value = random.nextInt(100) + 1;
			int temp = 0;
			for(int i=0; i < rate.length; i++){
				temp += rate[i];
				if(random_value <= temp){
					id = i;
					break;
				}
			}
		}else{
			return id;
		}
		
		return id + 1;
	}
	
	/**
	 * Between the two passes only the search flags are cleared, not the colors, so orange floods
	 * can revisit and overwrite red cells. Within one pass the flags stay set between seeds, so a
	 * later seed does not spread into cells an earlier seed already searched.
	 */
	public static void initFirstColumnColor(){
	    int type=0;
	    int[] data=null;
		for(int i=0;i<PANEL_HEIGHT;i++){
		   type=GameScreen.m_panel[i][5][PANEL_PARAM_PIPE_TYPE];
		   if(type != pipe_type_none){
		     data= getConnectionData(type);
		     if(data[PARAM_CONNECT_RIGHT]==1) search(5,i,color_red);
		   }
		}
		
		clearAllColors(false, PANEL_PARAM_SEARCH_FLAG);

		for(int i=0;i<PANEL_HEIGHT;i++){
			   type=GameScreen.m_panel[i][0][PANEL_PARAM_PIPE_TYPE];
			   if(type != pipe_type_none){
			     data= getConnectionData(type);
			     if(data[PARAM_CONNECT_LEFT]==1) search(0,i,color_orange);
			   }
		}

	}
	
	/**
	 * checkType says where (curX, curY) lies relative to the parent: 1 above, 2 below, 3 left, 4
	 * right. The pair connects only when the parent's opening on that side meets the current
	 * cell's opposite opening. An empty cell on either side, or any other checkType, gives false.
	 */
	public static boolean checkIsConnected(int[][][] datas, int curX, int curY, int parentX, int parentY, int checkType){
		boolean connected = false;
		int curType = GameScreen.m_panel[curY][curX][PANEL_PARAM_PIPE_TYPE];
		if(curType == pipe_type_none){
			return connected;
		}
		
		int parentType = GameScreen.m_panel[parentY][parentX][PANEL_PARAM_PIPE_TYPE];
		if(parentType == pipe_type_none){
			return connected;
		}
		
		
		int[] curdata = getConnectionData(curType);
		int[] parentdata = getConnectionData(parentType);
		if(checkType == 1){
  		     if(parentdata[PARAM_CONNECT_UP]==1 && curdata[PARAM_CONNECT_DOWN]==1) {
  		    	 connected = true;
  		     }
    	}else if(checkType == 2){
  		     if(parentdata[PARAM_CONNECT_DOWN]==1 && curdata[PARAM_CONNECT_UP]==1) {
  		    	 connected = true;
  		     }
    	}else if(checkType == 3){
  		     if(parentdata[PARAM_CONNECT_LEFT]==1 && curdata[PARAM_CONNECT_RIGHT]==1) {
  		    	 connected = true;
  		     }
    	}else if(checkType == 4){
  		     if(parentdata[PARAM_CONNECT_RIGHT]==1 && curdata[PARAM_CONNECT_LEFT]==1) {
  		    	 connected = true;
  		     }
    	}
		
		
		return connected;
	}
	
	
	/**
	 * Shared by search and searchForDestory, and each clears it first, so neither may run while
	 * the other is in progress.
	 */
	public static Queue<Tile> searchQueue=new LinkedList<Tile>();
	// m_panel[y][x][n]: n=0 管道类型(-1为无管), 1 颜色, 2 搜索访问标记, 3 掉落标记, 4 消除搜索访问标记, 5 变色标记
	public static class Tile{
        public int x,y;
        /**
         * Direction from the parent in which this tile was found, using checkIsConnected's codes
         * 1..4.
         */
        public int checkType;
        /**
         * Set only by searchForDestory: firsti holds the start x and firstj the start y.
         */
        public int firsti;
        public int firstj;
        /**
         * Set only in searchForDestory; it stays null for the start tile.
         */
        public Tile parent;
   }

   
    public static Array<Tile> tiles = new Array<Tile>();
		/**
		 * Colors and queues the start cell, then takes each polled tile's connected neighbors in
		 * the order up, down, left, right. Each neighbor whose search flag is unset gets the
		 * color, is queued and is marked searched. The start cell's own search flag is left as it
		 * was.
		 */
		public static void search(int x,int y,int color){
        searchQueue.clear();
		tiles.clear();
         Tile t_parent;//领导结点 
		int[][][] tile_map_temp=GameScreen.m_panel;
		t_parent=new Tile();
         t_parent.x=x;t_parent.y=y;
         GameScreen.m_panel[t_parent.y][t_parent.x][PANEL_PARAM_COLOR]=color;
         GameScreen.m_panel[y][x][PANEL_PARAM_COLOR_CHANGED_FLAG]=color_changed_flag_yes;
         searchQueue.offer(t_parent);
         tiles.add(t_parent);
        int type;
        Tile t_son=null;
        boolean connectedToPoint = false;
        while(!searchQueue.isEmpty()){
	           t_parent=searchQueue.poll();      	
	           type=1;
	           t_son=getTile(tile_map_temp,t_parent.x,t_parent.y,type);
	           // getTile returns null for type 5, so the loop ends after the four directions even
	           // when a side has no connected neighbor.
	           while( t_son != null || type<=4){
	        	          if(t_son != null) {
	        	        	  if(tile_map_temp[t_son.y][t_son.x][PANEL_PARAM_SEARCH_FLAG]==search_flag_none) {
	                            if(checkIsConnected(tile_map_temp,t_son.x,t_son.y,t_parent.x,t_parent.y,t_son.checkType)){	                            	                            	            
	                               
	                          	    GameScreen.m_panel[t_son.y][t_son.x][PANEL_PARAM_COLOR]=color;
	                          	    GameScreen.m_panel[t_son.y][t_son.x][PANEL_PARAM_COLOR_CHANGED_FLAG]=color_changed_flag_yes;
	                          	    tiles.add(t_son);
	                                searchQueue.offer(t_son);	 
	                                
	                                //判断是否最终同色掉落
	                                if(!connectedToPoint && t_son.x == 5 && color == color_orange){
	                                	int pipeType = GameScreen.m_panel[t_son.y][t_son.x][PANEL_PARAM_PIPE_TYPE];
	                                	if(pipeType != pipe_type_none){
	                                		int[] data=getConnectionData(pipeType);
	                                		if(data[PARAM_CONNECT_RIGHT] == 1){
	                                			connectedToPoint = true;
	                                		}
	                                	}
	                                }
	                            }
	                            
        	                      tile_map_temp[t_son.y][t_son.x][PANEL_PARAM_SEARCH_FLAG]=search_flag_searched;
	        	        	  }
	                   }
	                   type++;
	                   t_son=getTile(tile_map_temp,t_parent.x,t_parent.y,type);
	           }//end while
	           
	           
       }//end while(sq ..)
      
	      // Applied after the flood finishes, so the whole connected set is marked, not only the
	      // cells found after the column-5 hit.
	      if(connectedToPoint){
	    	  for(Tile t : tiles){
	    		  GameScreen.m_panel[t.y][t.x][PANEL_PARAM_COLOR] = color_fire_highRed;//flag for drop
	    		  GameScreen.m_panel[t.y][t.x][PANEL_PARAM_DESTROY_FLAG] = destroy_flag_destory;
	    		  GameScreen.m_panel[t.y][t.x][PANEL_PARAM_COLOR_CHANGED_FLAG] = color_changed_flag_yes;//flag for change color
	    	  }
	      }
         
     }//end fun

	 /**
	  * Builds all four neighbor tiles on every call, then returns the one for type (1 up, 2 down,
	  * 3 left, 4 right). It returns null when that side is off the grid or not connected, or when
	  * type is not 1..4. Each call creates new Tile objects, so the same cell reached twice gives
	  * distinct tiles.
	  */
	 public static Tile getTile(int[][][] tile_map_temp,int parentX,int parentY,int type){
		  Tile temp1=null,temp2=null,temp3=null,temp4=null;
	  	  int temp_x,temp_y; //辅助变量
		 //switch的type=1,2,3,4
	
		  if(type>4) return null;
		  if(type<=4){
		 	      temp_x=parentX; temp_y=parentY-1;//上方
		 	      if(isLegalXY(temp_x,temp_y)){
		 	    	 if(checkIsConnected(tile_map_temp,temp_x,temp_y,parentX,parentY,1))	{
		 	    			 Tile t=new Tile();
		 	    			 t.x=temp_x;t.y=temp_y;t.checkType=1;
		 	    			 temp1=t;
		 	    	 }    
		 	       }
		 	       
		 	      temp_x=parentX; temp_y=parentY+1; //下方
		 	      if(isLegalXY(temp_x,temp_y)){
		 		    	if(checkIsConnected(tile_map_temp,temp_x,temp_y,parentX,parentY,2)){
		 		    		 {
		 		                Tile t=new Tile();
		 	    			    t.x=temp_x;t.y=temp_y;t.checkType=2;
		 	    			    temp2=t;
		 	    		     }			    		    
		 		    	}   
		 	      }
		 	      
		 	      temp_x=parentX-1; temp_y=parentY; //左方
		 	      if(isLegalXY(temp_x,temp_y)){		 	     
		 	    	    	if(checkIsConnected(tile_map_temp,temp_x,temp_y,parentX,parentY,3)){
		 	    	    		{
		 	    		           Tile t=new Tile();
		 	    			       t.x=temp_x;t.y=temp_y;t.checkType=3;
		 	    			       temp3=t;
		 	    		         }	    	    		        
		 	    	    	}  
		 	      }
		 	      
		 	      temp_x=parentX+1; temp_y=parentY; //右方
		 	      if(isLegalXY(temp_x,temp_y)){
		 	    	    	if(checkIsConnected(tile_map_temp,temp_x,temp_y,parentX,parentY,4)){
		 	    	    		{
		 	    		           Tile t=new Tile();
		 	    			       t.x=temp_x;t.y=temp_y;t.checkType=4;
		 	    			       temp4=t;
		 	    		         }	    	    		        
		 	    	    	}
		 	    	     
		 	      }
    	}

        	switch(type){
    	     case 1:
    		           return temp1;
    	     case 2:
    		           return temp2;
    	    case 3:
    		           return temp3;
    	    case 4:
    		           return temp4;
    	     }
           
        	return null;
}
     public static boolean isLegalXY(int x,int y){	        	   
 	         if(x<0 ||y<0||x>5||y>8)
 	          return false;
 	         return true;		 	  
 }

     /**
      * 玩家点击后变色算法
      */
     public static void clearAllColors(boolean isRestColor, int searchFlag){
  	   // Zeroes the field at index searchFlag on every cell, whichever flag is passed. Only when
  	   // isRestColor is true does it also reset the color to green and raise the color-changed
  	   // flag.
  	   for(int i=0;i<PANEL_HEIGHT;i++)
  		 for(int j=0;j<PANEL_WIDTH;j++){
  			 if(isRestColor){
  			     GameScreen.m_panel[i][j][PANEL_PARAM_COLOR]=color_green; //color
  			     GameScreen.m_panel[i][j][PANEL_PARAM_COLOR_CHANGED_FLAG]=color_changed_flag_yes; //used for leader tile to search others
  			 }
  			     GameScreen.m_panel[i][j][searchFlag]=0; //used for Breath-First-Search
  		 } 
    }
     
     //Breath-First-Search消除及方块下坠算法
     public static Array<LinkedList<Tile>> destoryTileQueue = new Array<LinkedList<Tile>>(9);
     /**
      * Walks from (x, y) over connected neighbors that carry the destroy flag, filling
      * destoryTileQueue[queueIndex] in visit order with the start tile first. The start is added
      * whatever its own destroy flag, and it is marked up front so it is never re-added.
      * Destroy-search flags are not cleared here. new Array(9) only reserves capacity, so a list
      * must already exist at queueIndex.
      */
     public static void searchForDestory(int queueIndex, int x,int y){
         searchQueue.clear();
         
          Tile t_parent;//领导结点 

 		t_parent=new Tile();
          t_parent.x=x;t_parent.y=y;
          t_parent.parent =null;
          t_parent.firsti=x;t_parent.firstj=y;
          
          GameScreen.m_panel[t_parent.y][t_parent.x][PANEL_PARAM_SEARCH_DESTORY_FLAG]=search_flag_searched;//deleted
          
          searchQueue.offer(t_parent);
          destoryTileQueue.get(queueIndex).clear();
          destoryTileQueue.get(queueIndex).offer(t_parent);

         int type;
         Tile t_son=null;
         while(!searchQueue.isEmpty()){
 	           t_parent=searchQueue.poll();      	
 	           type=1;
 	           t_son=getTile(GameScreen.m_panel,t_parent.x,t_parent.y,type);
 	           while( t_son != null|| type<=4){
 	        	          if(t_son != null) {
 	        	        	   t_son.firsti=x;t_son.firstj=y;
 	        	        	  if(GameScreen.m_panel[t_son.y][t_son.x][PANEL_PARAM_SEARCH_DESTORY_FLAG]==search_flag_none) {
 	                             // A neighbor without the destroy flag is still marked searched
 	                             // below, so later walks do not enter it until the flags are
 	                             // reset.
 	                             if(checkIsConnected(GameScreen.m_panel,t_son.x,t_son.y,t_parent.x,t_parent.y,t_son.checkType) && GameScreen.m_panel[t_son.y][t_son.x][PANEL_PARAM_DESTROY_FLAG]==destroy_flag_destory){	 	                            	 
 	                            	    t_son.parent=t_parent;
 	       		                        destoryTileQueue.get(queueIndex).offer(t_son);
 	       		 	                    searchQueue.offer(t_son);	 
 	                            }
 	                            
 		        	                GameScreen.m_panel[t_son.y][t_son.x][PANEL_PARAM_SEARCH_DESTORY_FLAG]=search_flag_searched;
 			        	        	  }
 	                   }
 	                   type++;
 	                   t_son=getTile(GameScreen.m_panel,t_parent.x,t_parent.y,type);
 	          }//end while
 	           
 	         
   }//end while(sq ..)
       
}//end fun
	
	/**
	 * Prints only when IDefines.isUseSysoutDebug is set.
	 */
	public static void Dbg(String msg, int gameState){
		if(IDefines.isUseSysoutDebug){
			System.out.println("CrazyRocket >>>> + state = " + gameState + " , " + msg);
		}
	}
	
	public static int ENCODE_XOR_DEFAULT = 412263735;
	public static int ENCODE_ROTATE_BITS = 7;

	
	public static int Util_encode_int(int iValue) { return Util_encode_int(iValue, ENCODE_XOR_DEFAULT); }
	/**
	 * Rotates iValue left by ENCODE_ROTATE_BITS, then XORs with key; for example, 1 becomes 128
	 * before the XOR.
	 */
	public static int Util_encode_int(int iValue, int key) {
		return (key ^ (iValue << ENCODE_ROTATE_BITS | iValue >>> (32 - ENCODE_ROTATE_BITS)));
	}
	
	public static int Util_decode_int(int iValue) { return Util_decode_int(iValue, ENCODE_XOR_DEFAULT); }
	/**
	 * Reverses Util_encode_int with the same key, XOR first and then rotate right, so decoding an
	 * encoded int gives back the original for every int, negatives included.
	 */
	public static int Util_decode_int(int iValue, int key) {
		iValue = iValue ^ key;
		return iValue >>> ENCODE_ROTATE_BITS | iValue << (32 - ENCODE_ROTATE_BITS);
	}
	
}
