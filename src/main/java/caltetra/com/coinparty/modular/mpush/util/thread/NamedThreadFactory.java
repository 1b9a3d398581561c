/*
 * Builds non-daemon threads named with a fixed prefix plus a counter starting at 1. For example,
 * the prefix "push-" gives "push-1", then "push-2".
 */
package caltetra.com.coinparty.modular.mpush.util.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程工厂
 *
 */
final public class NamedThreadFactory implements ThreadFactory {
    protected final AtomicInteger threadNumber = new AtomicInteger(1);
    protected final ThreadGroup group;
    protected final String namePrefix;

    public NamedThreadFactory(String name) {
        this.namePrefix = name;
        this.group = Thread.currentThread().getThreadGroup();
    }

    public Thread newThread(String name, Runnable r) {
        return new Thread(r, name);
    }

    public Thread newThread(Runnable r) {
        // getAndIncrement gives concurrent callers distinct numbers. A daemon flag inherited from
        // the creating thread is cleared.
        Thread t = newThread(namePrefix +
                threadNumber.getAndIncrement(), r);
        if (t.isDaemon())
            t.setDaemon(false);
        return t;
    }
}
