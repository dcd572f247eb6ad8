// Stand-in for the IronSource SDK, an ad service that is not rebuilt here: a banner's layout.
package com.ironsource.mediationsdk;

public class IronSourceBannerLayout {
}
