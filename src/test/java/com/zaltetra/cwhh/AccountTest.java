package com.zaltetra.cwhh;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** J13, J14: the account screens against the stand-in service. */
public class AccountTest extends AppTest {
    @Test
    public void aNewUserRegistersAndLogsIn() throws Exception {
        registerAndLogIn();
        assertEquals(USER, setting(5));
        assertEquals(PASSWORD, setting(6));
        assertEquals("true", setting(8));
        assertEquals("1", setting(13));
        assertEquals(EMAIL, setting(14));
    }
}
