// Stand-in for the Zendesk help-desk SDK's zendesk.support.guide.HelpCenterUiConfig (a sign-in service, not
// rebuilt): the help centre's settings under the field letters the app sets.
package zendesk.support.guide;

import java.util.List;

import zendesk.commonui.UiConfig;

public class HelpCenterUiConfig implements UiConfig {
    public List<Long> a;
    public boolean b;
    public boolean c;
    public String[] d;
    public List<Long> e;
    public boolean f;

    public HelpCenterUiConfig(Builder builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
        f = builder.f;
    }

    public static class Builder {
        public List<Long> a;
        public boolean b;
        public boolean c;
        public String[] d;
        public List<Long> e;
        public boolean f;
        public List<UiConfig> g;
    }
}
