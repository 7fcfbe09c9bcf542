// Stand-in for the backend's network API interface, as a service scope hands it out.
package api

interface RemoteService
