package com.example.newdictionaries.ben

/** A style of the signature-art picker: the composition picker's entry (id, name, selection). */
typealias SelectTypeEntity = CompositionTypeBean
