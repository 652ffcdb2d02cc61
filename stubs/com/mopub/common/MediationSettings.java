// Stand-in for the MoPub SDK's mediation settings, an ad service not rebuilt here.
package com.mopub.common;

public interface MediationSettings {
}
