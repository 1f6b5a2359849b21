// Stands in for Firebase Dynamic Links' DynamicLink (not served): builds long and short links in memory.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class DynamicLink {

    public static final class Builder {
        private final FirebaseDynamicLinks links;
        private Uri link;
        private String domainUriPrefix;

        Builder(FirebaseDynamicLinks links) {
            this.links = links;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        /** Links open this app (its own package), the only one here: nothing to add to the link. */
        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            return this;
        }

        /** A new short link under the prefix, kept with the long link it resolves to. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri longLink = Uri.parse(domainUriPrefix).buildUpon().appendQueryParameter("link", link.toString()).build();
            Uri shortLink = Uri.parse(domainUriPrefix + "/" + UUID.randomUUID().toString().substring(0, 8));
            links.shortLinks.put(shortLink.toString(), longLink);
            // The task is complete on return and no link service is called, unlike Firebase, which
            // shortens through its server.
            return Tasks.forResult(() -> shortLink);
        }
    }

    public static final class AndroidParameters {

        public static final class Builder {
            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }
}
