// Stand-in for the Zendesk help-desk SDK's zendesk.core.Zendesk (a sign-in service, not rebuilt): keeps the
// context it is started with and the identity the app sets; nothing is sent anywhere.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private Context context;
    private AnonymousIdentity identity;

    public void b(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setIdentity(AnonymousIdentity identity) {
        this.identity = identity;
    }

    public AnonymousIdentity getIdentity() {
        return identity;
    }
}
