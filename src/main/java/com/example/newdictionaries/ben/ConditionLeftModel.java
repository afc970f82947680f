/*
 * Empty LitePalSupport subclass: it adds no fields, only the inherited persistence methods.
 */
package com.example.newdictionaries.ben;

import org.litepal.crud.LitePalSupport;

public class ConditionLeftModel extends LitePalSupport {

}
