/*
 * Carries one optional string argument, time_left, for a settings screen and moves it between a
 * Bundle, a SavedStateHandle and a map-backed object. The factory methods read the key into the
 * private map, and toBundle and toSavedStateHandle write it back out. The nested Builder copies or
 * edits the same kind of map before build hands it to a new instance. A missing key is stored as
 * an explicit null entry.
 */
package group.radio.point.ui.fragments;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SettingsFragmentArgs implements NavArgs {
    /**
     * Sole state, holding at most the key time_left; whether the key is present matters to equals
     * even when its value is null.
     */
    private final HashMap arguments =
            new HashMap();

    private SettingsFragmentArgs() {
    }

    private SettingsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static SettingsFragmentArgs fromBundle(Bundle bundle) {
        SettingsFragmentArgs __result = new SettingsFragmentArgs();
        bundle.setClassLoader(SettingsFragmentArgs.class.getClassLoader());
        // An absent key still becomes an explicit null entry, so instances made here always
        // contain time_left.
        if (bundle.containsKey("time_left")) {
            String timeLeft;
            timeLeft = bundle.getString("time_left");
            __result.arguments.put("time_left", timeLeft);
        } else {
            __result.arguments.put("time_left", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public static SettingsFragmentArgs fromSavedStateHandle(
            SavedStateHandle savedStateHandle) {
        SettingsFragmentArgs __result = new SettingsFragmentArgs();
        if (savedStateHandle.contains("time_left")) {
            String timeLeft;
            timeLeft = savedStateHandle.get("time_left");
            __result.arguments.put("time_left", timeLeft);
        } else {
            __result.arguments.put("time_left", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getTimeLeft() {
        return (String) arguments.get("time_left");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // A Builder that never called setTimeLeft leaves the key out, yet the written bundle still
        // gets time_left mapped to null.
        if (arguments.containsKey("time_left")) {
            String timeLeft = (String) arguments.get("time_left");
            __result.putString("time_left", timeLeft);
        } else {
            __result.putString("time_left", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("time_left")) {
            String timeLeft = (String) arguments.get("time_left");
            __result.set("time_left", timeLeft);
        } else {
            __result.set("time_left", null);
        }
        return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SettingsFragmentArgs that = (SettingsFragmentArgs) object;
        // Args from fromBundle with no time_left (key present, value null) and a bare Builder
        // build (key absent) both return null from getTimeLeft but compare unequal here.
        if (arguments.containsKey("time_left") != that.arguments.containsKey("time_left")) {
            return false;
        }
        if (getTimeLeft() != null ? !getTimeLeft().equals(that.getTimeLeft()) : that.getTimeLeft() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Depends only on the value, not on key presence, so both null cases above hash to 31.
        result = 31 * result + (getTimeLeft() != null ? getTimeLeft().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SettingsFragmentArgs{"
                + "timeLeft=" + getTimeLeft()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(SettingsFragmentArgs original) {
            // Copies the entries into this builder's own map, so later setter calls leave the
            // original args unchanged.
            this.arguments.putAll(original.arguments);
        }

        public SettingsFragmentArgs build() {
            // The constructor copies this map, so setter calls after build do not change args
            // already built.
            SettingsFragmentArgs result = new SettingsFragmentArgs(arguments);
            return result;
        }

        public Builder setTimeLeft(String timeLeft) {
            this.arguments.put("time_left", timeLeft);
            return this;
        }

        @SuppressWarnings("unchecked")
        public String getTimeLeft() {
            return (String) arguments.get("time_left");
        }
    }
}
