/*
 * Tracks activities and keeps LayoutListener objects on each activity's root view, each applying
 * one ViewTarget from a configuration keyed by class name. registerActivity and updateConfig both
 * lead to refreshAll, which runs directly on the main thread or is posted as a LayoutRefreshTask.
 * refreshAll attaches one listener per target, using the activity's canonical class name plus the
 * null-key global list. Each listener applies its target when created and after every global
 * layout, until requestRecheck or a collected view deactivates it and resets the target. The
 * listeners and configByClass collections are each guarded by synchronizing on themselves.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class LayoutWatcher
{
    /**
     * Keys are held weakly, so an activity that nothing else references can drop out even if
     * unregisterActivity is never called.
     */
    private WeakHashMap activityViews;
    private final Handler handler;
    /**
     * Maps a canonical class name to a List of ViewTarget; the null key holds targets applied to
     * every activity.
     */
    private final Map configByClass;
    /**
     * LayoutListener objects across all activities; lock this set before iterating or changing it.
     */
    private final Set listeners;

    LayoutWatcher()
    {
        activityViews=new WeakHashMap();
        // The handler runs on the main looper, so posted refreshes and rechecks touch views on the
        // UI thread.
        handler=new Handler(android.os.Looper.getMainLooper());
        configByClass=new HashMap();
        listeners=new HashSet();
    }

    public void registerActivity(Activity activity)
    {
        try
        {
            Thread currentThread = Thread.currentThread();
            Thread mainThread=Looper.getMainLooper().getThread();

            activityViews.put(activity,activity.getLocalClassName());
            // refreshAll skips root views that already have listeners, so registering the same
            // activity again does not attach listeners twice.
            scheduleRefresh();
        }
        catch(Throwable err)
        {
            ErrorLogger2.report(err);
        }
    }

    public void unregisterActivity(Activity activity)
    {
        try
        {
            Thread currentThread = Thread.currentThread();
            Thread mainThread=Looper.getMainLooper().getThread();

            // Only listeners on this activity's root view are told to recheck and then
            // forgotten. No refresh is scheduled here.
            this.activityViews.remove(activity);
            View rootView=activity.getWindow().getDecorView().getRootView();
            synchronized(listeners)
            {
                for(Iterator iterator=listeners.iterator(); iterator.hasNext(); )
                {
                    LayoutListener lis= (LayoutListener)iterator.next();
                    // Identity comparison with the weakly held view: a listener whose view was
                    // collected returns null, does not match and stays in the set.
                    if(lis.viewRef.get()==rootView)
                    {
                        lis.requestRecheck();
                        iterator.remove();
                    }
                }
            }
        }
        catch(Throwable err)
        {
            ErrorLogger2.report(err);
        }
    }

    void updateConfig(Map targets)
    {
        try
        {
            // Each old listener is asked to recheck, which on the handler thread deactivates it
            // and resets its target. The set is then emptied so no old listener keeps applying
            // stale targets.
            synchronized(listeners)
            {
                for(Iterator iterator=listeners.iterator(); iterator.hasNext(); )
                {
                    LayoutListener lis= (LayoutListener)iterator.next();
                    lis.requestRecheck();
                }

                listeners.clear();
            }
            synchronized(this.configByClass)
            {
                this.configByClass.clear();
                // targets must map class names (or null) to Lists of ViewTarget, because
                // refreshAll casts the values to List and attachListeners casts the elements.
                this.configByClass.putAll(targets);
            }
            // Because the listener set was just cleared, this refresh attaches listeners from the
            // new configuration to every tracked activity.
            scheduleRefresh();
        }
        catch(Throwable err)
        {
            ErrorLogger2.report(err);
        }
    }

    private void scheduleRefresh()
    {
        try
        {
            // The handler's looper thread is the main thread; on any other thread the refresh is
            // posted instead of run inline.
            if(Thread.currentThread() == this.handler.getLooper().getThread())
            {
                refreshAll();
            }
            else
            {
                handler.post(new LayoutRefreshTask(this));
            }
        }
        catch(Throwable e)
        {
            ErrorLogger2.report(e);
        }
    }

    /**
     * Adds new listeners without removing existing ones, skipping activities whose root view
     * already has listeners.
     */
    final void refreshAll()
    {
        try
        {
            Set actSet=this.getActivities();
            Iterator iterator=actSet.iterator();
            while(iterator.hasNext())
            {
                Activity activity=(Activity)iterator.next();
                String clasName=activity.getClass().getCanonicalName();
                View rootView=activity.getWindow().getDecorView().getRootView();
                // An activity keeps the listeners built from the configuration in force when they
                // were attached, until updateConfig or unregisterActivity clears them.
                if(hasListeners(rootView))
                {
                    continue;
                }

                List configLis;
                List globalConfig;
                synchronized(configByClass)
                {
                    configLis=(List)configByClass.get(clasName);
                    // Both lists are read under the lock but used after it is released.
                    globalConfig=(List)configByClass.get(null);
                }
                if(configLis!=null)
                {
                    // Class-specific targets are attached first, then global ones; an activity
                    // with neither gets no listeners and is looked at again on the next refresh.
                    attachListeners(rootView,configLis);
                }
                if(globalConfig!=null)
                {
                    attachListeners(rootView,globalConfig);
                }
            }
        }
        catch(Throwable e)
        {
            ErrorLogger2.report(e);
        }
    }

    private void attachListeners(View view,List viewTargets)
    {
        try
        {
            synchronized(listeners)
            {
                int counter=viewTargets.size();
                for(int i=0;i<counter;i++)
                {
                    ViewTarget target=(ViewTarget)viewTargets.get(i);
                    // The LayoutListener constructor registers on the view's tree observer and
                    // applies the target at once.
                    LayoutListener lis=new LayoutListener(view,target,handler);
                    listeners.add(lis);
                }
            }
        }
        catch(Throwable e)
        {
            ErrorLogger2.report(e);
        }
    }

    private boolean hasListeners(View view)
    {
        synchronized(listeners)
        {
            for(Iterator iterator=listeners.iterator(); iterator.hasNext(); )
            {
                if(((LayoutListener)iterator.next()).viewRef.get()==view)
                {
                    return true;
                }
            }
        }
        return false;
    }

    Set getActivities()
    {
        Thread currentThread=Thread.currentThread();
        Thread mainThread=Looper.getMainLooper().getThread();

        // An unmodifiable view over the live key set, not a copy, so it reflects later
        // registrations and collected activities.
        return Collections.unmodifiableSet(activityViews.keySet());
    }

    public boolean hasNoActivities()
    {
        Thread currentThread=Thread.currentThread();
        Thread mainThread=Looper.getMainLooper().getThread();

        return activityViews.isEmpty();
    }

    /**
     * Applies one ViewTarget to one weakly held view, once on creation and again after every
     * global layout pass, until it is deactivated.
     */
    static class LayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener, Runnable
    {
        private final ViewTarget viewTarget;
        private final java.lang.ref.WeakReference viewRef;
        private final Handler handler;
        private boolean active;
        /**
         * Volatile because requestRecheck may set it on whatever thread calls updateConfig or
         * unregisterActivity, while run reads it on the main thread.
         */
        private volatile boolean recheckRequested;

        LayoutListener(View view,ViewTarget target,Handler hander)
        {
            viewTarget=target;
            viewRef=new WeakReference(view);
            handler=hander;
            active=true;
            recheckRequested=false;
            ViewTreeObserver viewTreeObserver=view.getViewTreeObserver();
            // If the observer is no longer alive, no listener is added, but the target is still
            // applied once below.
            if(viewTreeObserver.isAlive())
            {
                viewTreeObserver.addOnGlobalLayoutListener(this);
            }
            run();
        }

        public void onGlobalLayout()
        {
            run();
        }

        public void run()
        {
            try
            {
                if(!active)
                {
                    return;
                }
                View view=(View)viewRef.get();
                // A recheck request never re-applies the target: it tears the listener down, so
                // requestRecheck in effect retires it.
                if(view==null || recheckRequested)
                {
                    deactivate();
                    return;
                }
                viewTarget.apply(view);
                // Drops any queued post of this listener, since the target has just been applied.
                handler.removeCallbacks(this);
            }
            catch(Throwable e)
            {
                ErrorLogger2.report(e);
            }
        }

        void requestRecheck()
        {
            try
            {
                recheckRequested=true;
                // Posting moves deactivation, with its observer removal and target reset, onto the
                // handler thread.
                handler.post(this);
            }
            catch(Throwable e)
            {
                ErrorLogger2.report(e);
            }
        }

        private void deactivate()
        {
            // Guarded by active, so observer removal and reset happen at most once per listener.
            if(active)
            {
                View view=(View)viewRef.get();
                if(view!=null)
                {
                    ViewTreeObserver viewTreeObserver=view.getViewTreeObserver();
                    if(viewTreeObserver.isAlive())
                    {
                        viewTreeObserver.removeGlobalOnLayoutListener(this);
                    }
                }
                viewTarget.reset();
            }
            active=false;
        }
    }
}
