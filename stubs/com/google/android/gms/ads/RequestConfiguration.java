// Stand-in for Google Mobile Ads' RequestConfiguration: test device ids are accepted and unused.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public Builder toBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
