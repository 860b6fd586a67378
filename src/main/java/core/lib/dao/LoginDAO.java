/*
 * Holds only a private storage key and has no methods.
 */
package core.lib.dao;

public class LoginDAO {

    private final static String LOGIN_DAO = "LOGIN_DAO";
}
