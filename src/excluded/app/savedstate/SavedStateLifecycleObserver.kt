/*
 * Sets the registry's f flag to true on ON_START and to false on ON_STOP.
 */
package app.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

class SavedStateLifecycleObserver(val savedStateRegistry: SavedStateRegistry) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                this.savedStateRegistry.f = true
            }

            Lifecycle.Event.ON_STOP -> {
                this.savedStateRegistry.f = false
            }

            else -> {

            }
        }
    }

}
