// Stand-in for the Zendesk help-desk SDK's zendesk.support.Support (a sign-in service, not rebuilt):
// a(zendesk) starts the support module on the given Zendesk instance.
package zendesk.support;

import zendesk.core.Zendesk;

public class Support {
    private static Zendesk zendesk;

    public static void a(Zendesk instance) {
        zendesk = instance;
    }
}
