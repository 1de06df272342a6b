// Stand-in for the Zendesk help-desk SDK's zendesk.support.CustomField (a sign-in service, not rebuilt):
// a request field, its id and value.
package zendesk.support;

public class CustomField {
    public final Long id;
    public final String value;

    public CustomField(Long id, String value) {
        this.id = id;
        this.value = value;
    }
}
