/*
 * Passes a bound service's IBinder from onServiceConnected to one waiting caller through a
 * one-slot blocking queue. takeBinder blocks until a binder arrives and may be called only once; a
 * second call throws. onServiceDisconnected does nothing.
 */
package app.core.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class ServiceBinder implements ServiceConnection {
  public ServiceBinder(BillingPlaceholder placeholder) {
  }

  /**
   * Connection callbacks are delivered on the main thread, so calling this there would block
   * forever.
   */
  public IBinder takeBinder() throws InterruptedException {
    if (bound) throw new IllegalStateException();
    bound = true;
    return binderQueue.take();
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    try {
      binderQueue.put(service);
    } catch (InterruptedException ignore) {
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    // no-op
  }

  public boolean bound = false;
  public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
}
