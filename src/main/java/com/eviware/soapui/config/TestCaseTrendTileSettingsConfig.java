/*
 * Models a settings element with four optional children: a date-filter mode, a project string, a
 * test-suite string and a result filter. The static type field ties the interface to a compiled
 * schema type, and every Factory method hands that same type to the current thread's context type
 * loader and casts the result to this interface. Callers get an instance through Factory, then
 * read or change each child through its get, set, isSet, unset and addNew methods. An isSet check
 * lets them tell an absent child from one that holds an empty value.
 */
package com.eviware.soapui.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface TestCaseTrendTileSettingsConfig extends XmlObject
{
    /**
     * Looked up once, when the interface is first initialised: the named compiled type system is
     * loaded through this interface's own class loader and the handle is resolved in it. Every
     * Factory method passes this value on, so all of them depend on this lookup.
     */
    public static final SchemaType type = (SchemaType)org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader( TestCaseTrendTileSettingsConfig.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s68F39428EB0E8CF6279B4BB5A74D5C32" ).resolveHandle( "testcasetrendtilesettings4756type" );
    
    /**
     * Returns the mode child, or null when it is absent; isSetMode tests presence without reading
     * the child.
     */
    DashboardDateFilterConfig getMode();
    
    boolean isSetMode();
    
    /**
     * Writes the given value into the mode child, creating the child first if it is absent.
     */
    void setMode( DashboardDateFilterConfig mode );
    
    /**
     * Appends a new empty mode child and returns it so the caller can fill it in place, with no
     * value built beforehand as setMode needs.
     */
    DashboardDateFilterConfig addNewMode();
    
    /**
     * Removes the mode child; afterwards isSetMode reports false and getMode returns null.
     */
    void unsetMode();
    
    /**
     * Returns the project as a Java String, or null when absent; xgetProject returns the same
     * value as a typed XmlString that stays bound to the document.
     */
    String getProject();
    
    XmlString xgetProject();
    
    boolean isSetProject();
    
    void setProject( String project );
    
    /**
     * Sets the project from an XmlString rather than a String, keeping the value in its schema
     * form.
     */
    void xsetProject( XmlString project );
    
    void unsetProject();
    
    /**
     * Test-suite accessors follow the same pattern as the project ones: a plain and a typed getter
     * and setter, plus a presence check and removal.
     */
    String getTestsuite();
    
    XmlString xgetTestsuite();
    
    boolean isSetTestsuite();
    
    void setTestsuite( String testsuite );
    
    void xsetTestsuite( XmlString testsuite );
    
    void unsetTestsuite();
    
    /**
     * Returns the result-filter child, or null when it is absent.
     */
    DashboardTestResultFilterConfig getFilter();
    
    boolean isSetFilter();
    
    void setFilter( DashboardTestResultFilterConfig filter );
    
    /**
     * Appends an empty filter child for the caller to fill in place.
     */
    DashboardTestResultFilterConfig addNewFilter();
    
    void unsetFilter();
    
    /**
     * Static entry points for creating or reading instances. The overloads differ only in the
     * input source and in whether they take XmlOptions; passing null options, as the one-argument
     * forms do, gives the loader's default behaviour.
     */
    public static final class Factory
    {
        public static TestCaseTrendTileSettingsConfig newInstance()
        {
            // Builds an empty instance of this schema type without reading any document.
            return (TestCaseTrendTileSettingsConfig)XmlBeans.getContextTypeLoader().newInstance( TestCaseTrendTileSettingsConfig.type, null );
        }
        
        public static TestCaseTrendTileSettingsConfig newInstance( XmlOptions options )
        {
            return (TestCaseTrendTileSettingsConfig)XmlBeans.getContextTypeLoader().newInstance( TestCaseTrendTileSettingsConfig.type, options );
        }
        
        public static TestCaseTrendTileSettingsConfig parse( String s ) throws XmlException
        {
            // Parses XML text against this type; XmlException signals input the parser rejects.
            return (TestCaseTrendTileSettingsConfig)XmlBeans.getContextTypeLoader().parse( s, TestCaseTrendTileSettingsConfig.type, null );
        }
        
        public static TestCaseTrendTileSettingsConfig parse( String s, XmlOptions options ) throws XmlException
        {
            return (TestCaseTrendTileSettingsConfig)XmlBeans.getContextTypeLoader().parse( s, TestCaseTrendTileSettingsConfig.type, options );
        }
        
        /**
         * The File, URL, InputStream and Reader overloads also declare IOException because the
         * loader reads the content itself.
         */
        public static TestCaseTrendTileSettingsConfig parse( File file ) throws XmlException, IOException
        {
            return (TestCaseTrendTileSettingsConfig)XmlBeans.getContextTypeLoader().parse( file, TestCaseTrendTileSettingsConfig.type, null );
        }
        
        public static TestCaseTrendTileSettingsConfig parse( File file, XmlOptions options ) throws XmlException, IOException
        {
            return (TestCaseTrendTileSettingsConfig)XmlBeans.getContextTypeLoader().parse( file, TestCaseTrendTileSettingsConfig.type, options );
        }
        
        public static TestCaseTrendTileSettingsConfig parse( URL url ) throws XmlException, IOException
        {
            return (TestCaseTrendTileSettingsConfig)XmlBeans.getContextTypeLoader().parse( url, TestCaseTrendTileSettingsConfig.type, null );
        }
        
        public static TestCaseTrendTileSettingsConfig parse( URL url, XmlOptions options ) throws XmlException, IOException
        {
            return (TestCaseTrendTileSettingsConfig)XmlBeans.getContextTypeLoader().parse( url, TestCaseTrendTileSettingsConfig.type, options );
        }
        
        public static TestCaseTrendTileSettingsConfig parse( InputStream stream ) throws XmlException, IOException
        {
            return (TestCaseTrendTileSettingsConfig)XmlBeans.getContextTypeLoader().parse( stream, TestCaseTrendTileSettingsConfig.type, null );
        }
        
        public static TestCaseTrendTileSettingsConfig parse( InputStream stream, XmlOptions options ) throws XmlException, IOException
        {
            return (TestCaseTrendTileSettingsConfig)XmlBeans.getContextTypeLoader().parse( stream, TestCaseTrendTileSettingsConfig.type, options );
        }
        
        public static TestCaseTrendTileSettingsConfig parse( Reader reader ) throws XmlException, IOException
        {
            return (TestCaseTrendTileSettingsConfig)XmlBeans.getContextTypeLoader().parse( reader, TestCaseTrendTileSettingsConfig.type, null );
        }
        
        public static TestCaseTrendTileSettingsConfig parse( Reader reader, XmlOptions options ) throws XmlException, IOException
        {
            return (TestCaseTrendTileSettingsConfig)XmlBeans.getContextTypeLoader().parse( reader, TestCaseTrendTileSettingsConfig.type, options );
        }
        
        /**
         * Reads from a StAX reader that the caller owns and positions, so only XmlException is
         * declared.
         */
        public static TestCaseTrendTileSettingsConfig parse( XMLStreamReader reader ) throws XmlException
        {
            return (TestCaseTrendTileSettingsConfig)XmlBeans.getContextTypeLoader().parse( reader, TestCaseTrendTileSettingsConfig.type, null );
        }
        
        public static TestCaseTrendTileSettingsConfig parse( XMLStreamReader reader, XmlOptions options ) throws XmlException
        {
            return (TestCaseTrendTileSettingsConfig)XmlBeans.getContextTypeLoader().parse( reader, TestCaseTrendTileSettingsConfig.type, options );
        }
        
        /**
         * Builds the instance from an existing DOM node instead of raw text.
         */
        public static TestCaseTrendTileSettingsConfig parse( Node node ) throws XmlException
        {
            return (TestCaseTrendTileSettingsConfig)XmlBeans.getContextTypeLoader().parse( node, TestCaseTrendTileSettingsConfig.type, null );
        }
        
        public static TestCaseTrendTileSettingsConfig parse( Node node, XmlOptions options ) throws XmlException
        {
            return (TestCaseTrendTileSettingsConfig)XmlBeans.getContextTypeLoader().parse( node, TestCaseTrendTileSettingsConfig.type, options );
        }
        
        /**
         * Uses the older XMLInputStream interface from XmlBeans' own stream package and is
         * deprecated; new code should use the XMLStreamReader overloads.
         */
        @Deprecated
        public static TestCaseTrendTileSettingsConfig parse( XMLInputStream stream ) throws XmlException, XMLStreamException
        {
            return (TestCaseTrendTileSettingsConfig)XmlBeans.getContextTypeLoader().parse( stream, TestCaseTrendTileSettingsConfig.type, null );
        }
        
        @Deprecated
        public static TestCaseTrendTileSettingsConfig parse( XMLInputStream stream, XmlOptions options ) throws XmlException, XMLStreamException
        {
            return (TestCaseTrendTileSettingsConfig)XmlBeans.getContextTypeLoader().parse( stream, TestCaseTrendTileSettingsConfig.type, options );
        }
        
        /**
         * Produces no instance; it returns a stream from the loader that checks events against
         * this type as they are read.
         */
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream stream ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, TestCaseTrendTileSettingsConfig.type, null );
        }
        
        @Deprecated
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream stream, XmlOptions options ) throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, TestCaseTrendTileSettingsConfig.type, options );
        }
        
        /**
         * Private so that Factory can't be instantiated; it holds only static methods.
         */
        private Factory()
        {
        }
    }
}
