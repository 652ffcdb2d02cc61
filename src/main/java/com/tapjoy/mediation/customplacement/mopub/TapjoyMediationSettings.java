package com.tapjoy.mediation.customplacement.mopub;

import com.mopub.common.MediationSettings;

/**
 * Mediation settings that the rewarded video placement hands to MoPub with each load.
 */
public class TapjoyMediationSettings implements MediationSettings {
}
