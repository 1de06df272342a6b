// Stand-in for the Zendesk help-desk SDK's zendesk.core.AnonymousIdentity (a sign-in service, not rebuilt).
package zendesk.core;

/**
 * Immutable email-and-name pair; build() leaves null any identifier never set.
 */
public class AnonymousIdentity {
    public final String email;
    public final String name;

    AnonymousIdentity(String email, String name) {
        this.email = email;
        this.name = name;
    }

    public static class Builder {
        private String email;
        private String name;

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public Builder withNameIdentifier(String name) {
            this.name = name;
            return this;
        }

        public AnonymousIdentity build() {
            return new AnonymousIdentity(email, name);
        }
    }
}
