/* Part of the stand-in for the NetEase IM SDK (nimlib), which can't be had here (the served basesdk 3.2.0 lacks
 * classes the app uses and needs native libraries and the NetEase cloud): the observers of one kind of event of
 * the in-process IM cloud; events reach them on the main thread, after the call that caused them. */
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

public class ObserverList<T> {
    private final List<Observer<T>> observers = new ArrayList<>();

    public synchronized void register(Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public void notify(final T event) {
        Cloud.post(new Runnable() {
            @Override
            public void run() {
                List<Observer<T>> copy;
                synchronized (ObserverList.this) {
                    copy = new ArrayList<>(observers);
                }
                for (Observer<T> o : copy) {
                    o.onEvent(event);
                }
            }
        });
    }
}
