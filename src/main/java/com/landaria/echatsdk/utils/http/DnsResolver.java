/*
 * Gives OkHttp a hostname lookup with a time limit. The system resolver runs as a task on
 * EChatCore's shared executor, and the calling thread waits at most timeoutMillis for its result.
 * Every failure, a timeout included, is thrown as an UnknownHostException whose cause is the
 * original exception.
 */
package com.landaria.echatsdk.utils.http;

import com.landaria.echatsdk.core.EChatCore;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;

public class DnsResolver implements Dns {
    private long timeoutMillis;
    public DnsResolver(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) throw new UnknownHostException("hostname == null");
        final FutureTask<List<InetAddress>> dnsResolveTask = new FutureTask<>(
                new Callable<List<InetAddress>>() {
                    @Override
                    public List<InetAddress> call() throws UnknownHostException {
                        return Arrays.asList(InetAddress.getAllByName(hostname));
                    }
                });
        try {
            EChatCore.getExecutors().getExecutor().execute(dnsResolveTask);
            // get blocks only for the timeout. When it expires, the wait ends but the task is not
            // cancelled, so the lookup may keep running on the executor.
            return dnsResolveTask.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
