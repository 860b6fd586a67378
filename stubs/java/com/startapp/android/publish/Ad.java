/* Stand-in for StartApp's Ad: an ad that listeners are told about. */
package com.startapp.android.publish;

public interface Ad {
}
