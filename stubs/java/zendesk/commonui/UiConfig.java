// Stand-in for the Zendesk help-desk SDK's zendesk.commonui.UiConfig (a sign-in service, not rebuilt).
package zendesk.commonui;

import java.io.Serializable;

public interface UiConfig extends Serializable {
}
