/*
 * Records touch input from the activity's window as one latest state per pointer id. onTouch
 * writes each state on the UI thread, and pollTouches drains the states. Presses and moves stay in
 * the map, and every poll returns them until that pointer's next event replaces them. A release is
 * returned once and then removed. For example, a tap on pointer 0 that ends before a poll shows up
 * only once, as action 1. init must run before the static instance is used, because it registers
 * the listener on the decor view.
 */
package com.dratatec.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class OwnTouchManager implements View.OnTouchListener{
    
    /**
     * Snapshot of one pointer; the coordinates are truncated to whole pixels.
     */
    class TouchObject{
        // action: 0 = pressed, 1 = released, 2 = moved
        int x, y, pointerId, action;
        TouchObject(int action, int x, int y, int pointerId){
            this.action = action;
            this.x = x;
            this.y = y;
            this.pointerId = pointerId;
        }
    }
    
    /**
     * Keyed by pointer id, so each finger holds only its newest state. It is a concurrent map
     * because pollTouches does not take onTouch's lock.
     */
    private ConcurrentHashMap<Integer, TouchObject> touches;
    private TouchObject pressedTouch, releasedTouch, movedTouch;

    protected static void init(OwnActivity activity){
        instance = new OwnTouchManager(activity.getWindow().getDecorView());
    }

    protected static OwnTouchManager instance;
    private OwnTouchManager(View view){
        view.setOnTouchListener(this);
        this.touches = new ConcurrentHashMap<Integer, TouchObject>();
    }
    
    @Override
    public synchronized boolean onTouch(View v, MotionEvent event) {
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                pressedTouch = new TouchObject(0, (int)event.getX(index), (int) event.getY(index), event.getPointerId(index));
                movedTouch = null;
                releasedTouch = null;
                this.touches.put(event.getPointerId(index), pressedTouch);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                releasedTouch = new TouchObject(1, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
                this.touches.put(event.getPointerId(index), releasedTouch);
                break;
            // A move event carries every active pointer, so the loop refreshes each one's
            // position, not just the pointer at the action index.
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    movedTouch = new TouchObject(2, (int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                    this.touches.put(event.getPointerId(i), movedTouch);
                }

                break;
        }
        // Returning true consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }

    public TouchObject[] pollTouches(){
        ArrayList<TouchObject> touchesList = new ArrayList<TouchObject>();
        Iterator<Map.Entry<Integer, TouchObject>> itr = touches.entrySet().iterator();
        while(itr.hasNext())
        {
            Map.Entry<Integer, TouchObject> entry = itr.next();
            TouchObject t = entry.getValue();
            touchesList.add(t);
            // released touches are reported once, then dropped
            if(t.action == 1)
                touches.remove(entry.getKey(), t);
        }
        
        // Stays null, not an empty array, when no pointer has state, so callers must check for
        // null.
        TouchObject[] touchesReturned = null;
        if(touchesList.size() > 0){
            touchesReturned = new TouchObject[touchesList.size()];
            int i = 0;
            for(TouchObject t: touchesList){
                touchesReturned[i] = t;
                i++;
            }
        }
        return touchesReturned;
    }
}
