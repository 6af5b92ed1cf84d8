// Stand-in for the sign-in SDK's user; the project reads nothing from it.
package com.ec.union.ecu.spg.model;

public class UserInfo {
}
