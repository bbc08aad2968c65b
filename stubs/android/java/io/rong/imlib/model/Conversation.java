// Stand-in for RongCloud IMLib's Conversation: the conversation types and their names.
package io.rong.imlib.model;

/**
 * An IM conversation; only its types are used.
 */
public class Conversation {

    public enum ConversationType {
        PRIVATE("private"),
        DISCUSSION("discussion"),
        GROUP("group"),
        SYSTEM("system"),
        PUBLIC_SERVICE("public_service"),
        APP_PUBLIC_SERVICE("app_public_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /**
         * The name used in conversation URIs, e.g. "private".
         */
        public String getName() {
            return name;
        }
    }
}
