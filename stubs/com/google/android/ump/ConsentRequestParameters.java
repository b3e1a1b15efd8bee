package com.google.android.ump;

/**
 * Stand-in for UMP's consent request parameters (see ConsentInformation): the consent info
 * update it is passed to needs nothing from it.
 */
public final class ConsentRequestParameters {
    public ConsentRequestParameters() {
    }
}
