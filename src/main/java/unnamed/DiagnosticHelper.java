package unnamed;

import java.util.Date;

public class DiagnosticHelper {
    public static void printNoticeOne(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printNoticeTwo(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printNoticeThree(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printNoticeFour(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printNoticeFive(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printNoticeSix(String[] args) {
        System.out.println(StringDecoder.decode(""));
    }

    public void throwWrappedA() {
        try {
            throw new Exception(StringDecoder.decode(""));
        }
        catch(Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public Date currentDateB() {
        return new Date();
    }

    public void throwWrappedB() {
        try {
            throw new Exception(StringDecoder.decode(""));
        }
        catch(Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void throwWrappedC() {
        try {
            throw new Exception(StringDecoder.decode(""));
        }
        catch(Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void compareClockD() {
        long startMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else if(System.currentTimeMillis() == startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void throwWrappedE() {
        try {
            throw new Exception(StringDecoder.decode(""));
        }
        catch(Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void compareClockF() {
        long startMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else if(System.currentTimeMillis() == startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void compareClockG() {
        long startMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else if(System.currentTimeMillis() == startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void throwWrappedG() {
        try {
            throw new Exception(StringDecoder.decode(""));
        }
        catch(Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void throwWrappedH() {
        try {
            throw new Exception(StringDecoder.decode(""));
        }
        catch(Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public void throwWrappedI() {
        try {
            throw new Exception(StringDecoder.decode(""));
        }
        catch(Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public Date currentDateH() {
        return new Date();
    }

    public void compareClockH() {
        long startMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else if(System.currentTimeMillis() == startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void compareClockJ() {
        long startMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else if(System.currentTimeMillis() == startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void compareClockK() {
        long startMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else if(System.currentTimeMillis() == startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public Date currentDateK() {
        return new Date();
    }

    public void compareClockL() {
        long startMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else if(System.currentTimeMillis() == startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public Date currentDateL() {
        return new Date();
    }

    public void compareClockM() {
        long startMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else if(System.currentTimeMillis() == startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public Date currentDateM() {
        return new Date();
    }

    public void compareClockN() {
        long startMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else if(System.currentTimeMillis() == startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public Date currentDateO() {
        return new Date();
    }

    public void compareClockQ() {
        long startMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else if(System.currentTimeMillis() == startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void compareClockR() {
        long startMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else if(System.currentTimeMillis() == startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void compareClockS() {
        long startMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else if(System.currentTimeMillis() == startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void compareClockT() {
        long startMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else if(System.currentTimeMillis() == startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void compareClockY() {
        long startMillis = System.currentTimeMillis();
        if(System.currentTimeMillis() < startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else if(System.currentTimeMillis() == startMillis) {
            System.out.println(StringDecoder.decode(""));
        }
        else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void idleLoopK() {
        for(int i = 0; i < 10; ++i) {
        }
    }

    public void idleLoopL() {
        for(int i = 0; i < 10; ++i) {
        }
    }

    public void idleLoopM() {
        for(int i = 0; i < 10; ++i) {
        }
    }

    public void idleLoopQ() {
        for(int i = 0; i < 10; ++i) {
        }
    }

    public void idleLoopR() {
        for(int i = 0; i < 10; ++i) {
        }
    }

    public void idleLoopT() {
        for(int i = 0; i < 10; ++i) {
        }
    }

    public void idleLoopU() {
        for(int i = 0; i < 10; ++i) {
        }
    }
}
