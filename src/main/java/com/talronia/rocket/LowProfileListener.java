/*
 * Hides the Android system bars for an Activity and keeps them hidden. makeActivityImmersive picks
 * the mode: from API 19 it sets the shared isActivityImmersive flag, which selects sticky
 * immersive full screen; otherwise only low-profile dimming is used. registerListener applies
 * those flags and installs a visibility listener. Whenever the bars come back, that listener
 * re-applies the flags after 3000 ms and then chains one more delayed re-apply through
 * launchPostponedEvent. unRegisterListener removes the listener and clears all flags, and both
 * register and unregister do nothing on API 14+ devices that report a permanent menu key.
 */
package com.talronia.rocket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewConfiguration;

public class LowProfileListener {
       /**
        * Literal copies of the platform View.SYSTEM_UI_FLAG_* values. They are ORed together
        * below, so each nonzero constant must stay a distinct bit.
        */
       public final static int SYSTEM_UI_FLAG_VISIBLE = 0;
       public final static int SYSTEM_UI_FLAG_LOW_PROFILE = 1;
       public final static int SYSTEM_UI_FLAG_HIDE_NAVIGATION = 2;
       public final static int SYSTEM_UI_FLAG_FULLSCREEN = 4;
       public final static int SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION = 0x00000200;
       public final static int SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN = 0x00000400;
       public final static int SYSTEM_UI_FLAG_LAYOUT_STABLE = 0x00000100;
       public final static int SYSTEM_UI_FLAG_IMMERSIVE = 0x00000800;
       public final static int SYSTEM_UI_FLAG_IMMERSIVE_STICKY = 0x00001000;
       /**
        * Aliases: a hidden status bar maps to the low-profile value 1, and a visible one to 0.
        */
       public final static int STATUS_BAR_HIDDEN = SYSTEM_UI_FLAG_LOW_PROFILE;
       public final static int STATUS_BAR_VISIBLE = SYSTEM_UI_FLAG_VISIBLE;
       /**
        * Static, so the most recent listener and the Activity it captures stay referenced until
        * another Activity registers.
        */
       private static View.OnSystemUiVisibilityChangeListener UIListener = null;
       private static Activity listenerActivity = null;
       /**
        * Package-visible, and the methods here only ever set it to true. While it is false, every
        * re-apply uses the low-profile path.
        */
       static boolean isActivityImmersive = false;
       
       public static void makeActivityImmersive(Activity thiz)
       {
               // API 19 is the first level with IMMERSIVE_STICKY. Below it the flag is left
               // unchanged rather than reset to false.
               if(Build.VERSION.SDK_INT >= 19)
                       isActivityImmersive = true;
       }
       
       /**
        * Does nothing; key presses do not affect bar visibility here.
        */
       public static void onKeyDown(Activity thiz, int keyCode)
       {
       }

       /**
        * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
        * one. The runnable that calls it runs on the main thread's Handler, which has one.
        */
       public static void launchPostponedEvent(final Activity activ) {
               Runnable rehideRunnable = new Runnable() {
                       @Override
                       @SuppressLint("NewApi")
                       public void run() {
                               if(Build.VERSION.SDK_INT >= 11)
                               {
                                       if(isActivityImmersive == false)
                                       {
                                               // Setting VISIBLE first makes the following
                                               // LOW_PROFILE call a real change even if the view
                                               // already held that value, so the dimming is applied
                                               // again.
                                               activ.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
                                               activ.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LOW_PROFILE);
                                       }
                                       else
                                               activ.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                                               SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                                               SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                               }
                       }
               };
               new Handler().postDelayed(rehideRunnable, 3000);
       }
        
       @SuppressLint("NewApi")
       public static void registerListener(final Activity activ)
       {
               // hasPermanentMenuKey exists from API 14. Devices with a hardware menu key are left
               // untouched and get no listener.
               if(Build.VERSION.SDK_INT >= 14)
               {
                       if( ViewConfiguration.get(activ.getApplicationContext()).hasPermanentMenuKey() )
                               return; // Device has a hardware menu key
               }
               // Any exception here is swallowed, leaving the bars and the listener as they were.
               try
               {
                       if(Build.VERSION.SDK_INT >= 11)
                       {
                         // Uses the same mode choice as the re-hide runnables: low profile unless
                         // makeActivityImmersive chose immersive mode.
                         if(isActivityImmersive == false)
                                 activ.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LOW_PROFILE);
                         else
                                 activ.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE | 
                                                 SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                                 SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                         // The listener captures activ, so it is rebuilt for each new activity and
                         // reused when the same activity registers again.
                         if(UIListener == null || listenerActivity != activ)
                         {
                                       listenerActivity = activ;
                                       // Re-hides the system UI a while after it becomes visible again
                                       UIListener = new View.OnSystemUiVisibilityChangeListener() {
                                               @Override
                                               public void onSystemUiVisibilityChange(int visibility) {
                                                       // Reacts only when no flags remain set (value 0),
                                                       // that is, when the bars have fully returned.
                                                       if(visibility == SYSTEM_UI_FLAG_VISIBLE)
                                                       {
                                                               Runnable rehideRunnable = new Runnable() {
                                                                       @Override
                                                                       public void run() {
                                                                            if(isActivityImmersive == false)
                                                                            {
                                                                                 activ.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
                                                                                 activ.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LOW_PROFILE);
                                                                            }
                                                                            else
                                                                               activ.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                                                                               SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                                                                               SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                                                                            // Schedules a second re-apply 3000 ms later. Each
                                                                            // return of the bars therefore leads to re-applies
                                                                            // at about 3 s and 6 s.
                                                                            launchPostponedEvent(activ);
                                                                       }
                                                               };
                                                               new Handler().postDelayed(rehideRunnable, 3000);
                                                       }
                                               }
                                       };
                         }
                         // Attached on every call, including when the cached listener is reused,
                         // so a view that lost its listener gets it back.
                         activ.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(UIListener);
                       }
               }
               catch( Exception e )
               {
               }
       }
        
       @SuppressLint("NewApi")
       public static void unRegisterListener(Activity thiz)
       {
               // Uses the same menu-key early return as registerListener, so the two stay paired.
               if(Build.VERSION.SDK_INT >= 14)
               {
                       if( ViewConfiguration.get(thiz.getApplicationContext()).hasPermanentMenuKey() )
                               return; // Device has a hardware menu key
               }
               if(Build.VERSION.SDK_INT >= 11) // Honeycomb and later
               {
               try
               {
                       // The listener is removed before the flags are cleared to 0. Otherwise
                       // clearing would report VISIBLE to the listener and schedule another
                       // re-hide.
                       thiz.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
                       thiz.getWindow().getDecorView().setSystemUiVisibility(0);
               }
               catch( Exception e )
               {
               }
               }
       }
        
};
