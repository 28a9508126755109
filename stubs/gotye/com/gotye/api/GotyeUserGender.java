// Stand-in for the Gotye chat SDK's user genders, spelled as the callers spell them (no registry serves it).
package com.gotye.api;

public enum GotyeUserGender { Male, Femal, NotSet }
