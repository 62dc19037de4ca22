package com.igaworks.displayad.banner;

/** The ad events a banner reports, by ordinal. */
enum AdEvent {
    REQEUST
}
