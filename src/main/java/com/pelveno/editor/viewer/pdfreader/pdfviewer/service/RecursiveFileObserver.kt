/*
 * Watches a directory and every subdirectory present when watching starts, by starting one plain
 * FileObserver per directory and routing all their events through one listener. Each inner
 * observer turns its relative name into a full path before calling the outer onEvent, which
 * forwards to listener. The outer observer itself is never started, because startWatching is
 * overridden and does not call super.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.service

import android.os.FileObserver
import java.io.File
import java.util.Stack

class RecursiveFileObserver : FileObserver {
    var path: String? = null
    var listener: IOnEvent? = null
    /**
     * Null means not watching; startWatching and stopWatching both use it as that flag.
     */
    private var observers: ArrayList<SingleFileObserver>? = null
    var eventMask = 0

    constructor(path: String, eventMask: Int) : super(path, eventMask) {
        this.path = path
        this.eventMask = eventMask
    }

    /**
     * Also the sink for every inner observer; with no listener set, events are dropped.
     */
    override fun onEvent(event: Int, path: String?) {
        listener?.onEvent(event, path)
    }

    interface IOnEvent {
        fun onEvent(event: Int, path: String?)
    }

    /**
     * Walks the tree depth first with an explicit stack, adds an observer for each directory, then
     * starts them all. A directory whose listFiles returns null, such as one that cannot be read,
     * is still watched, but its children are not visited. A second call while watching does
     * nothing.
     */
    override fun startWatching() {
        try {
            if (observers != null) return
            observers = ArrayList()
            val stack = Stack<String?>()
            stack.push(path)
            while (!stack.empty()) {
                val parent = stack.pop() as String
                observers!!.add(SingleFileObserver(parent, eventMask))
                val children = File(parent).listFiles() ?: continue
                for (file in children) {
                    if (file.isDirectory && file.name != "." && file.name != "..") {
                        stack.push(file.path)
                    }
                }
            }
            for (i in observers!!.indices) {
                val observer = observers!![i]
                observer.startWatching()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stops and drops every inner observer and resets observers to null, so a later startWatching
     * rebuilds the set from the current tree.
     */
    override fun stopWatching() {
        try {
            if (observers == null) return
            for (observer in observers!!) {
                observer.stopWatching()
            }
            observers!!.clear()
            observers = null
        } catch (e: Exception) {
        }
    }

    private inner class SingleFileObserver(
        val path: String,
        eventMask: Int
    ) : FileObserver(path, eventMask) {
        /**
         * fs is relative to this observer's directory; the prefix rebuilds a full path for the
         * listener. A null fs, as for the directory itself, gives the directory's path.
         */
        override fun onEvent(event: Int, fs:String?) {
            val newPath = if (fs == null) path else "$path/$fs"
            this@RecursiveFileObserver.onEvent(event, newPath)
        }

    }
}
