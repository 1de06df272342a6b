/*
 * FileObserver watches a single directory, so this class walks a directory tree once, attaches a
 * SingleFileObserver to each directory it finds, and sends their events, with full paths, to one
 * listener. startWatching builds the list only when none exists, so repeated calls do not add
 * duplicate watchers. stopWatching stops and discards the list, so a later start rescans the tree.
 * Directories created after the scan get no observer.
 */
package com.nlbn.ads.worker;

import android.os.FileObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

public class RecursiveFileObserver extends FileObserver {
    public final String path;
    public final int mask;
    public ArrayList observers;
    public IOnEvent listener;

    /**
     * The super call registers this instance for the root path, but startWatching is overridden
     * without calling super, so only the per-directory observers deliver events.
     */
    public RecursiveFileObserver(String path) {
        super(path, ALL_EVENTS);
        this.path = path;
        this.mask = ALL_EVENTS;
    }

    public RecursiveFileObserver(String path, IOnEvent listener) {
        this(path);
        this.listener = listener;
    }

    @Override
    public final void onEvent(int event, String path) {
        if (listener != null) {
            listener.onFileEvent(path, event);
        }
    }

    @Override
    public final void startWatching() {
        try {
            if (observers == null) {
                observers = new ArrayList();
                // An explicit stack gives a depth-first walk without recursion; for a root with
                // subdirectories a then b, observers are added for root, b, a, in reverse listing
                // order.
                Stack stack = new Stack();
                stack.push(path);

                while (!stack.isEmpty()) {
                    String parent = (String) stack.pop();
                    observers.add(new SingleFileObserver(parent, mask));
                    File path = new File(parent);
                    File[] files = path.listFiles();
                    // listFiles returns null when a directory cannot be listed; that directory is
                    // still watched but not descended into.
                    if (files != null) {
                        for (File file : files) {
                            if (file.isDirectory() && !file.getName().equals(".") && !file.getName().equals("..")) {
                                stack.push(file.getAbsolutePath());
                            }
                        }
                    }
                }

                // Watching starts only after the full scan has finished.
                for (Object o : observers) {
                    SingleFileObserver sfo = (SingleFileObserver) o;
                    sfo.startWatching();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public final void stopWatching() {
        try {
            if (observers != null) {
                for (Object o : observers) {
                    SingleFileObserver sfo = (SingleFileObserver) o;
                    sfo.stopWatching();
                }
                observers.clear();
                // Clearing the reference is what lets a later startWatching rebuild the list.
                observers = null;
            }
        } catch (Exception e) {

        }

    }

    public class SingleFileObserver extends FileObserver {
        public final String path;

        public SingleFileObserver(String path, int mask) {
            super(path, mask);
            this.path = path;
        }

        @Override
        public final void onEvent(int event, String path) {
            // A null relative path means the event concerns the watched directory itself;
            // otherwise /sdcard/Download plus a.pdf becomes /sdcard/Download/a.pdf.
            RecursiveFileObserver.this.onEvent(event, path == null ? this.path : this.path + "/" + path);
        }
    }

    /**
     * The listener takes the path first and the event second, the reverse of FileObserver.onEvent.
     */
    public interface IOnEvent {
        void onFileEvent(String path, int event);
    }

}
