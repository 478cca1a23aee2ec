package com.google.dmservice;

import java.io.Serializable;

/**
 * What to open or download: the link, its param and how to notify. Travels in an Intent extra.
 */
public class Defender implements Serializable {
    public String linkUrl;
    public String param;
    public String message;
    public int notiType;
    public int openType;
    public int needParam;
}
