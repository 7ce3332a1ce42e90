package com.q1.ext;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    private R() {}
    
    public static final class string{
        private string(){}
        public static int app_name =  0x7f0f0034;
    }
    public static final class xml {
        public static int file_paths =  0x7f120000;
        private xml(){}
    }
}
