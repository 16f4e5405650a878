package unnamed;

import java.util.Date;

public class DemoRunner {
 
    public static void showNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
    public void verifyClockDrift() {
        final long initialTime = System.currentTimeMillis();
        
        if (System.currentTimeMillis() < initialTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == initialTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }


    public static void printNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
    public static void displayNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void logNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void emitNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public void verifyClockForward() {
        final long initialTime = System.currentTimeMillis();
        
        if (System.currentTimeMillis() < initialTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == initialTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void raiseError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void writeNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
    public static void outputNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
    public void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
            // Wait loop
        }
    }
    public static void reportNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }
    public static void announceNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public void spinWait() {
        for (int i = 0; i < 10; i++) {
            // Wait loop
        }
    }

    public void verifyClockSkew() {
        final long initialTime = System.currentTimeMillis();
        
        if (System.currentTimeMillis() < initialTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == initialTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public Date getCurrentDate() {
        return new Date();
    }

    public void raiseFailure() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getNowDate() {
        return new Date();
    }

    public void busyWait() {
        for (int i = 0; i < 10; i++) {
            // Wait loop
        }
    }

    public static void echoNotice(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public void idleLoop() {
        for (int i = 0; i < 10; i++) {
            // Wait loop
        }
    }

    public static void printBanner(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public void verifyClockRollback() {
        final long initialTime = System.currentTimeMillis();
        
        if (System.currentTimeMillis() < initialTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == initialTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }
    public static void showBanner(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public Date newDateStamp() {
        return new Date();
    }

    public void verifyClockSteady() {
        final long initialTime = System.currentTimeMillis();
        
        if (System.currentTimeMillis() < initialTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == initialTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void waitTenTimes() {
        for (int i = 0; i < 10; i++) {
            // Wait loop
        }
    }

    public void emptyLoop() {
        for (int i = 0; i < 10; i++) {
            // Wait loop
        }
    }

    public void raiseIssue() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getDateNow() {
        return new Date();
    }

    public void verifyClockJump() {
        final long initialTime = System.currentTimeMillis();
        
        if (System.currentTimeMillis() < initialTime) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == initialTime) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public Date currentDate() {
        return new Date();
    }

    public Date getSystemDate() {
        return new Date();
    }

    public Date createTimestamp() {
        return new Date();
    }

    public Date createDate() {
        return new Date();
    }

    public void raiseException() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseTrouble() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseProblem() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getTodayDate() {
        return new Date();
    }

    public Date getSolarDate() {
        return new Date();
    }
}
