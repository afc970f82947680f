/*
 * Stand-in for the AnyLayer dialog library, which is not served: only the members the app calls.
 */
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Field;
import java.util.Map;

/** Finds the activity a layer shows over. */
final class ActivityTracker {
    private ActivityTracker() {
    }

    /** The activity context wraps, or the one in front when context is none. */
    static Activity activityOf(Context context) {
        for (Context c = context; c != null;
                c = c instanceof ContextWrapper ? ((ContextWrapper) c).getBaseContext() : null) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
        }
        return foreground();
    }

    /**
     * The resumed activity, read from the process's ActivityThread (the app registers nothing with
     * this library, so there is no earlier moment to start tracking); null when none is found.
     */
    static Activity foreground() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activities = threadClass.getDeclaredField("mActivities");
            activities.setAccessible(true);
            Activity found = null;
            for (Object record : ((Map<?, ?>) activities.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                Field pausedField = record.getClass().getDeclaredField("paused");
                activityField.setAccessible(true);
                pausedField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity != null && !activity.isFinishing() && !pausedField.getBoolean(record)) {
                    found = activity;
                }
            }
            return found;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
