package com.zendenor.insurance.base.utils;

import com.zendenor.insurance.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IdCardValidatorTest extends AppTestBase {

    /**
     * The owner's ID number on the car form: the check character must fit the first 17 digits
     * (X in either case), and the birth date in it must be a real past day.
     */
    @Test
    public void idNumberNeedsItsCheckCharacterAndARealBirthDate() {
        assertTrue(IdCardValidator.isValidatedIdCard("440305198503121231"));
        assertTrue(IdCardValidator.isValidatedIdCard("44030619820708345x"));
        assertTrue(IdCardValidator.isValidatedIdCard("440305850312123"));
        assertFalse(IdCardValidator.isValidatedIdCard("440305198503121232"));
        assertFalse(IdCardValidator.isValidatedIdCard("440305199002301239"));
        assertFalse(IdCardValidator.isValidatedIdCard("440305209901011231"));
        assertFalse(IdCardValidator.isValidatedIdCard("440305850230123"));
        assertFalse(IdCardValidator.isValidatedIdCard("990305198503121239"));
    }
}
