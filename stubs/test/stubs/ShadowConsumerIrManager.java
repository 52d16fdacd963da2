// Stand-in for the phone's IR emitter (a device): Robolectric has no ConsumerIrManager service, so this
// shadow, registered in robolectric.properties, says there is an emitter and keeps what was transmitted.
package stubs;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {

    public static int lastFrequency;
    public static int[] lastPattern;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    /**
     * Only records the call in static fields; the real manager drives the emitter.
     */
    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        lastFrequency = carrierFrequency;
        lastPattern = pattern;
    }
}
