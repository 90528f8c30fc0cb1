/*
 * Builds a small holder chain on construction: the outer object creates one SCRAPING_CLASS, whose
 * constructor in turn creates one AndroidCustomClass_ScapeImageToInternalResources held in _IMAGE.
 */
package com.lorretec.libraries.andcc;

public class AndroidCustomClass {

    public SCRAPING_CLASS _SCRAPE = null;

    public AndroidCustomClass() {

        _SCRAPE = new SCRAPING_CLASS();
    }

    public class SCRAPING_CLASS {

        public AndroidCustomClass_ScapeImageToInternalResources _IMAGE = null;

        public SCRAPING_CLASS() {

            _IMAGE = new AndroidCustomClass_ScapeImageToInternalResources();
        }
    }
}
