/* Stand-in for the maker's special-area module: the EventBus event of a sign-in in the special area. */
package com.evdanix.specialarea.model.bean;

public class SignInBean {
}
