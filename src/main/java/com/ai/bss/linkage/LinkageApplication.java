/*
 * Starts the Spring Boot application, scanning this package and its subpackages for entities and
 * components.
 */
package com.ai.bss.linkage;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class LinkageApplication {

    public static void main(String[] args) {
        SpringApplication.run(LinkageApplication.class, args);
    }
}
