// Stand-in for a device's service binding, for every Robolectric run (robolectric.properties):
// unbindService calls no onServiceDisconnected, as on Android, where only a service that dies
// does (Robolectric calls it by default).
package caltetra.com.coinparty;

import android.content.ServiceConnection;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowDeviceContextImpl extends ShadowContextImpl {

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        super.unbindService(connection);
    }
}
