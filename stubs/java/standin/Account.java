/* Stand-in for the account that Google and Facebook sign-in return: read from the stand-in settings file. */
package standin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Properties;

public final class Account implements Serializable {

    public final String id;
    public final String name;
    public final String email;
    public final String photo;

    private Account(Properties p) {
        id = p.getProperty("id", "");
        name = p.getProperty("name", "");
        email = p.getProperty("email", "");
        photo = p.getProperty("photo", "");
    }

    /**
     * The file is named by system property "standin.account", by default stubs/account.properties
     * under the working directory.
     */
    public static Account load() {
        String path = System.getProperty("standin.account", "stubs/account.properties");
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            p.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in account: " + path, e);
        }
        return new Account(p);
    }
}
