package com.veltera.miyou;

import com.telteza.asynchttp.APIUrls;

public class Constant {

    /** The API root, on the server setting of APIUrls. */
    public static final String BASEURL = APIUrls.URL_DOMAIN;
}
