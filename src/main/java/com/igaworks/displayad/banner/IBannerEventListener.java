package com.igaworks.displayad.banner;

import com.igaworks.displayad.common.DAErrorCode;

/** Told when no banner could be shown. */
public interface IBannerEventListener {
    void OnBannerAdReceiveFailed(DAErrorCode errorCode);
}
