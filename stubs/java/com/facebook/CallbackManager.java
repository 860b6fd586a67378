/* Stand-in for the Facebook SDK's CallbackManager: the stand-in's login answers at once, so no activity result is Facebook's. */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Always false, while the SDK's manager returns true for results it handles.
                    return false;
                }
            };
        }
    }
}
