/*
 * Click handler that starts or stops delivery of BarometerFragment's pressure readings to its
 * sensor listener, according to the action fixed at construction.
 */
package app.ui;

import android.hardware.SensorManager;
import android.view.View;

/**
 * action 0 stops pressure updates. Any other value starts them at the fastest rate the sensor
 * offers.
 */
public final class SensorToggleListener implements View.OnClickListener
{
    public final int action;
    public final BarometerFragment fragment;

    public SensorToggleListener(BarometerFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view){
        switch (this.action){
            case 0:
                // This removes the listener for pressureSensor only, leaving any registrations it
                // has with other sensors in place.
                fragment.sensorManager.unregisterListener(fragment.sensorListener, fragment.pressureSensor);
                break;
            default:
                // SENSOR_DELAY_FASTEST requests events as often as the hardware delivers them, so
                // every event reaches the listener at that rate.
                fragment.sensorManager.registerListener(fragment.sensorListener, fragment.pressureSensor, SensorManager.SENSOR_DELAY_FASTEST);
                break;
        }
    }
}
