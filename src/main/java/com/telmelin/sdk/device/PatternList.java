package com.telmelin.sdk.device;

import java.util.ArrayList;

/**
 * Method-name patterns (whole-name regular expressions) whose results go into the raw JSON: the
 * no-argument getters and is-queries.
 */
class PatternList extends ArrayList<String> {
    PatternList() {
        this.add("get[A-Z].*");
        this.add("is[A-Z].*");
    }
}
